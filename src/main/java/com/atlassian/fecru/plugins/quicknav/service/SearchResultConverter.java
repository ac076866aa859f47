/*
 * Turns each quick search result into a QuickNavMatch by switching on the result's type and
 * calling a type-specific overload. Each overload builds the label, link, match type, tooltip and
 * repository display name for its kind of result. As a Guava Function it lets the searcher
 * transform result iterables lazily. File, changeset and committer results look up repository
 * display names through the RepositoryManager. Committers are turned into a user match when a
 * committer-to-user mapping exists.
 */
package com.atlassian.fecru.plugins.quicknav.service;

import com.atlassian.fecru.search.changesets.ChangesetResult;
import com.atlassian.fecru.search.common.api.SearchResult;
import com.atlassian.fecru.search.filepaths.FilePathResult;
import com.atlassian.fecru.search.quicknav.ProjectSearchResult;
import com.atlassian.fecru.search.quicknav.RepositorySearchResult;
import com.atlassian.fecru.search.quicknav.UserSearchResult;
import com.atlassian.fecru.search.reviews.ReviewDetailsResult;
import com.atlassian.fecru.search.users.CommitterSearchResult;
import com.atlassian.fecru.user.EffectiveUserProvider;
import com.atlassian.fecru.user.FecruUser;
import com.atlassian.fisheye.web.NavBuilder;
import com.cenqua.fisheye.Path;
import com.cenqua.fisheye.config.RepositoryManager;
import com.cenqua.fisheye.model.manager.CommitterUserMappingManager;
import com.cenqua.fisheye.util.DateHelper;
import com.google.common.base.Function;
import com.google.common.base.Strings;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Converts from SearchResult results to QuickNav results.
 */
public class SearchResultConverter implements Function<SearchResult, QuickNavMatch>
{
    private final EffectiveUserProvider effectiveUserProvider;
    private final CommitterUserMappingManager committerMappingManager;
    private final RepositoryManager repositoryManager;

    @Autowired
    public SearchResultConverter(EffectiveUserProvider effectiveUserProvider,
            CommitterUserMappingManager committerMappingManager, RepositoryManager repositoryManager)
    {
        this.effectiveUserProvider = effectiveUserProvider;
        this.committerMappingManager = committerMappingManager;
        this.repositoryManager = repositoryManager;
    }

    /**
     * Each cast assumes getType agrees with the result's concrete class. A mismatch fails with
     * ClassCastException, and a type not listed throws IllegalArgumentException.
     */
    public QuickNavMatch apply(SearchResult result)
    {
        switch (result.getType())
        {
            case FILE_PATHS:
                return apply((FilePathResult) result);
            case CHANGESET_COMMENTS:
                return apply((ChangesetResult) result);
            case COMMITTERS:
                return apply((CommitterSearchResult) result);
            case REVIEW_DETAILS:
                return apply((ReviewDetailsResult) result);
            case REPOSITORIES:
                return apply((RepositorySearchResult) result);
            case PROJECTS:
                return apply((ProjectSearchResult) result);
            case USERS:
                return apply((UserSearchResult)result);
            default:
                throw new IllegalArgumentException(
                        String.format("Unknown result type retrieved in quicknav (%s) - %s", result.getType(), result));
        }
    }

    /**
     * The label is the entry's name followed by its parent path in parentheses, with an empty
     * parent shown as "/". The full logical path becomes the tooltip. isDir chooses DIRECTORY or
     * FILE, and the searcher groups both kinds by repository.
     */
    private QuickNavMatch apply(FilePathResult result)
    {
        Path logicalPath = new Path(result.getLogicalPath());
        String parentPath = logicalPath.getParent().getPath();
        String repositoryName = result.getRepository();
        String repositoryDisplayName = repositoryManager.getRepository(repositoryName).getDisplayName();
        String pathUrl = NavBuilder.logicalPathRedirect(null, repositoryName,
                                                              result.getLogicalPath());
        return QuickNavMatch.make(
                String.format("%s (%s)", logicalPath.getName(), Strings.isNullOrEmpty(parentPath) ? "/" : parentPath),
                pathUrl, result.isDir() ? QuickNavMatchType.DIRECTORY : QuickNavMatchType.FILE,
                result.getLogicalPath(), repositoryDisplayName);
    }

    private QuickNavMatch apply(ChangesetResult result)
    {
        String repositoryName = result.getRepository();
        String repositoryDisplayName = repositoryManager.getRepository(repositoryName).getDisplayName();
        // A full label is built only when author, comment and date are all present. Otherwise the
        // match falls back to the bare display changeset id with an empty tooltip.
        if (result.getAuthor() != null && result.getComment() != null && result.getDate() != null)
        {
            return QuickNavMatch.make(
                    String.format("%s (%s)", result.getDisplayCsid(),
                            Strings.nullToEmpty(result.getComment()).trim()),
                    NavBuilder.changeset(null, repositoryName,
                                                result.getCsid()), QuickNavMatchType.CHANGESET,
                    String.format("%s (%s ago) - %s", result.getAuthor(),
                            DateHelper.fuzzyAge(result.getDate().getTime(),
                                    System.currentTimeMillis(), effectiveUserProvider.getEffectiveTimezone(),
                                    null), repositoryDisplayName),
                    repositoryDisplayName);
        }

        return QuickNavMatch
                .make(result.getDisplayCsid(),
                        NavBuilder.changeset(null, repositoryName,
                                                    result.getCsid()), QuickNavMatchType.CHANGESET, "",
                        repositoryDisplayName);
    }

    private QuickNavMatch apply(CommitterSearchResult result)
    {
        String repositoryName = result.getRepository();
        String repositoryDisplayName = repositoryManager.getRepository(repositoryName).getDisplayName();
        String committer = result.getAuthorName();
        // When the committer maps to a user, the match is built from that user. Otherwise the raw
        // committer name becomes a USER match linking to the committer page of that repository.
        FecruUser user = committerMappingManager.getUserForCommitter(repositoryName, committer);
        if (user != null)
        {
            return QuickNavMatch.make(user, repositoryDisplayName);
        }
        else
        {
            return QuickNavMatch.make(committer, NavBuilder.committer(null, repositoryName, committer),
                                      QuickNavMatchType.USER, null, repositoryDisplayName);
        }
    }

    /**
     * The label is the perma id and title joined by a colon, and the tooltip adds the review
     * author in parentheses. No repository is attached.
     */
    private QuickNavMatch apply(ReviewDetailsResult result)
    {
        String permaId = result.getHeader().getPermaId();
        String reviewTitle = String.format("%s: %s", permaId, result.getTitle());
        String reviewUrl = NavBuilder.review(null, permaId);
        String tooltip = String.format("%s (%s)", reviewTitle, result.getHeader().getAuthor());
        return QuickNavMatch.make(reviewTitle, reviewUrl, QuickNavMatchType.REVIEW, tooltip,
                null);
    }

    /**
     * The display name serves as both label and repository field, while the link is built from the
     * internal repository name.
     */
    private QuickNavMatch apply(RepositorySearchResult result)
    {
        return QuickNavMatch.make(result.getRepositoryDisplayName(),
                NavBuilder.repository(null, result.getRepositoryName()),
                QuickNavMatchType.REPOSITORY, null, result.getRepositoryDisplayName());
    }

    /**
     * The label is the project key and name joined by a colon, with no tooltip or repository.
     */
    private QuickNavMatch apply(ProjectSearchResult result)
    {
        return QuickNavMatch.make(result.getProjKey() + ": " + result.getName(),
                NavBuilder.project(null, result.getProjKey()),
                QuickNavMatchType.PROJECT, null, null);
    }

    /**
     * The result goes straight to the QuickNavMatch factory with no repository display name.
     */
    private QuickNavMatch apply(UserSearchResult result)
    {
        return QuickNavMatch.make(result, null);
    }
}
