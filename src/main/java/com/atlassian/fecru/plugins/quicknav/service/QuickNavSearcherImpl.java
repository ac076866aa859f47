/*
 * Runs a quick-navigation search and returns its matches as a list of groups ready for display.
 * search filters the requested types by license and reads hints from the trimmed query. It then
 * resolves which repositories to search and hands the parsed query to the quick search service.
 * Each raw result goes through SearchResultConverter and is collected under its own match type.
 * groupResults then emits one collection per non-file match type, followed by one collection per
 * repository holding its file and directory matches. Apart from the injected collaborators, no
 * state is kept between calls.
 */
package com.atlassian.fecru.plugins.quicknav.service;

import com.atlassian.fecru.exception.RepositoryNotFoundException;
import com.atlassian.fecru.search.common.api.QuickSearchService;
import com.atlassian.fecru.search.common.api.SearchResult;
import com.atlassian.fecru.search.common.api.SearchResults;
import com.atlassian.fecru.search.common.api.SearchScope;
import com.atlassian.fecru.search.common.api.SearchType;
import com.atlassian.fecru.user.EffectiveUserProvider;
import com.atlassian.fisheye.StoppableVisitor;
import com.atlassian.fisheye.quicksearch.action.HintParser;
import com.atlassian.fisheye.quicksearch.action.Licenses;
import com.cenqua.fisheye.config.RepositoryManager;
import com.cenqua.fisheye.rep.DbException;
import com.cenqua.fisheye.rep.RepositoryHandle;
import com.cenqua.fisheye.user.UserManager;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * A searcher to query data for quicknav page.
 */
public final class QuickNavSearcherImpl implements QuickNavSearcher
{
    /**
     * Default types requested by the two-argument search; they are still filtered by license
     * before use.
     */
    public static final List<SearchType> QUICKNAV_SEARCH_TYPES = ImmutableList.of(
            SearchType.FILE_PATHS,
            SearchType.CHANGESET_COMMENTS,
            SearchType.COMMITTERS,
            SearchType.REVIEW_DETAILS,
            SearchType.REPOSITORIES,
            SearchType.PROJECTS,
            SearchType.USERS
    );

    /**
     * Default upper bound passed to the search scope through withTo.
     */
    public static final int MAX_RESULTS = 5;

    private final RepositoryManager repositoryManager;
    private final QuickSearchService quickSearchService;
    private final EffectiveUserProvider effectiveUserProvider;
    private final UserManager userManager;
    private final SearchResultConverter searchResultConverter;

    @Autowired
    public QuickNavSearcherImpl(QuickSearchService quickSearchService, SearchResultConverter searchResultConverter,
            RepositoryManager repositoryManager, EffectiveUserProvider effectiveUserProvider,
            UserManager userManager)
    {
        this.repositoryManager = repositoryManager;
        this.quickSearchService = quickSearchService;
        this.effectiveUserProvider = effectiveUserProvider;
        this.userManager = userManager;
        this.searchResultConverter = searchResultConverter;
    }

    public List<Collection<QuickNavMatch>> search(@Nullable String repository, String query) throws DbException, IOException
    {
        return search(repository, query, QUICKNAV_SEARCH_TYPES, MAX_RESULTS);
    }

    /**
     * Returns an empty list for a null or empty query. A query of only spaces passes that check,
     * because trimming happens afterwards. Throws RepositoryNotFoundException when a repository
     * name is given but resolves to nothing, whether it is missing, stopped or not accessible to
     * the effective user.
     */
    public List<Collection<QuickNavMatch>> search(@Nullable String repository, String query, List<SearchType> types,
                                                  int maxResults) throws DbException, IOException
    {
        // Guard objects against invalid values.
        if (Strings.isNullOrEmpty(query))
        {
            return Collections.emptyList();
        }
        types = ImmutableList.copyOf(Licenses.allowedSearchTypes(types));
        // An empty name is treated like null, which means every accessible repository.
        repository = Strings.emptyToNull(repository);

        // Massage the query.
        query = query.trim();
        // The hint parser only knows the license-filtered types, and the service is given
        // hints.getQuery() rather than the raw query.
        HintParser hints = new HintParser(types).parse(query);
        List<RepositoryHandle> repositories = getRepositories(repository);
        // This check only throws when a name was given. With no name, an empty list just means
        // nothing is accessible, and the search still runs.
        if (repositories.isEmpty() && !Strings.isNullOrEmpty(repository))
        {
            throw new RepositoryNotFoundException("No repository named " + repository + " found");
        }
        // A hint type narrows the search to that single type in place of the whole filtered list.
        List<SearchType> searchTypes = hints.getHintType() == null
                                       ? types
                                       : Collections.singletonList(hints.getHintType());


        SearchScope scope = SearchScope.builder().withTo(maxResults)
                .withRepositories(repositories).withHints(hints)
                .withDetails(false).build();
        // Run query against quicksearch service.
        Iterable<SearchResults<? extends SearchResult>> searchResults = quickSearchService.search(hints.getQuery(), scope, searchTypes);

        ImmutableMultimap.Builder<QuickNavMatchType, QuickNavMatch> result = ImmutableMultimap.builder();


        // A converter failure, such as IllegalArgumentException for an unhandled type, aborts the
        // whole search. Matches are keyed by their own type, so one file-path search can produce
        // both FILE and DIRECTORY keys. ImmutableMultimap keeps keys in the order they were first
        // put.
        for (SearchResults typeResults : searchResults)
        {
            Iterable<QuickNavMatch> convertedResults = Iterables.transform(typeResults, searchResultConverter);
            for (QuickNavMatch convertedResult : convertedResults)
            {
                result.put(convertedResult.getType(), convertedResult);
            }
        }
        return groupResults(result.build());
    }

    /**
     * Example: converted matches in order are FILE a (repo X), CHANGESET c, DIRECTORY d (repo Y),
     * FILE e (repo X). The keys are then FILE [a,e], CHANGESET [c], DIRECTORY [d], and the output
     * is [[c], [a,e], [d]]. Non-file groups come first, then one list per repository in first-seen
     * order, with files and directories of the same repository merged.
     */
    private List<Collection<QuickNavMatch>> groupResults(Multimap<QuickNavMatchType, QuickNavMatch> results)
    {
        ImmutableList.Builder<Collection<QuickNavMatch>> resultLists = ImmutableList.builder();

        ImmutableMultimap.Builder<String, QuickNavMatch> repoResults = ImmutableMultimap.builder();
        // Preserve the repository ordering in results.
        for (Map.Entry<QuickNavMatchType, Collection<QuickNavMatch>> resultsEntry : results.asMap().entrySet())
        {
            if (!resultsEntry.getKey().equals(QuickNavMatchType.FILE) && !resultsEntry.getKey().equals(QuickNavMatchType.DIRECTORY))
            {
                resultLists.add(resultsEntry.getValue());
                continue;
            }

            Collection<QuickNavMatch> result = resultsEntry.getValue();
            for (QuickNavMatch quickNavMatch : result)
            {
                repoResults.put(quickNavMatch.getRepositoryName(), quickNavMatch);
            }
        }

        for (Collection<QuickNavMatch> repoMatches : repoResults.build().asMap().values())
        {
            resultLists.add(repoMatches);
        }

        return resultLists.build();
    }

    /**
     * With no name, collects every accessible repository through the visitor. Otherwise it returns
     * the single named handle only if it exists, is running and the effective user may access it,
     * and an empty list in every other case.
     */
    private List<RepositoryHandle> getRepositories(String repository)
    {
        List<RepositoryHandle> repositories;
        if (Strings.isNullOrEmpty(repository))
        {
            repositories = Lists.newArrayList();
            StoppableVisitor<RepositoryHandle> collector = new StoppableVisitor<RepositoryHandle>()
            {
                public boolean visit(RepositoryHandle handle)
                {
                    repositories.add(handle);
                    return true;
                }
            };
            repositoryManager.visitAccessibleRepositories(collector);
        }
        else
        {
            RepositoryHandle handle = repositoryManager.getRepository(repository);
            if (handle != null && handle.isRunning() && userManager.hasPermissionToAccess(
                    effectiveUserProvider.getEffectivePrincipal(), handle))
            {
                repositories = Collections.singletonList(handle);
            }
            else
            {
                repositories = Collections.emptyList();
            }
        }
        return repositories;
    }
}
