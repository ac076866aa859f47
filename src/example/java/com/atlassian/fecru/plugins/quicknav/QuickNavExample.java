/*
 * Builds an in-memory host and hands it to QuickNavSearcherImpl, as the host itself would. The
 * host has an effective principal in UTC, four repositories with per-principal access grants, one
 * committer-to-user mapping and a fixed set of search hits. Each add call registers a hit under a
 * repository, or under null for none, together with the text a query is matched against. The
 * converter and the searcher share the same user provider and repository manager, so access and
 * time zone come from one place. searcher() is what the tests build on, and main runs a single
 * search from the command line.
 */
package com.atlassian.fecru.plugins.quicknav;

import com.atlassian.fecru.plugins.quicknav.service.QuickNavMatch;
import com.atlassian.fecru.plugins.quicknav.service.QuickNavSearcher;
import com.atlassian.fecru.plugins.quicknav.service.QuickNavSearcherImpl;
import com.atlassian.fecru.plugins.quicknav.service.SearchResultConverter;
import com.atlassian.fecru.search.changesets.ChangesetResult;
import com.atlassian.fecru.search.common.api.QuickSearchService;
import com.atlassian.fecru.search.filepaths.FilePathResult;
import com.atlassian.fecru.search.quicknav.ProjectSearchResult;
import com.atlassian.fecru.search.quicknav.RepositorySearchResult;
import com.atlassian.fecru.search.quicknav.UserSearchResult;
import com.atlassian.fecru.search.reviews.ReviewDetailsResult;
import com.atlassian.fecru.search.users.CommitterSearchResult;
import com.atlassian.fecru.user.EffectiveUserProvider;
import com.atlassian.fecru.user.FecruUser;
import com.cenqua.fisheye.config.RepositoryManager;
import com.cenqua.fisheye.model.manager.CommitterUserMappingManager;
import com.cenqua.fisheye.rep.RepositoryHandle;
import com.cenqua.fisheye.user.UserManager;
import com.google.common.base.Joiner;

import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Does the host's part: joins the plug-in to the stand-in host and runs a search.
 */
public final class QuickNavExample
{
    /**
     * Builds the example host and returns the searcher it creates, as the host would.
     */
    public static QuickNavSearcher searcher()
    {
        // This principal decides access: the repository manager asks the user manager whether this
        // principal was granted each repository. The UTC zone is the effective time zone for
        // rendering dates.
        EffectiveUserProvider effectiveUserProvider = new EffectiveUserProvider("alice", TimeZone.getTimeZone("UTC"));
        UserManager userManager = new UserManager();
        RepositoryManager repositoryManager = new RepositoryManager(userManager, effectiveUserProvider);
        repositoryManager.add(new RepositoryHandle("core", "Core", true));
        repositoryManager.add(new RepositoryHandle("web", "Web", true));
        // "old" is granted below but added with running false, and "secret" is running but never
        // granted. That leaves only core and web both running and accessible, and the tests expect
        // a search naming old or secret to fail like an unknown name.
        repositoryManager.add(new RepositoryHandle("old", "Old", false));
        repositoryManager.add(new RepositoryHandle("secret", "Secret", true));
        userManager.grant("alice", "core");
        userManager.grant("alice", "web");
        userManager.grant("alice", "old");
        // Only committer "alice" in core is mapped to a user, so the tests expect that committer
        // hit to come back as a USER match with the display name. Committer "mainbot" in web has
        // no mapping and keeps its committer name.
        CommitterUserMappingManager committerMappingManager = new CommitterUserMappingManager();
        committerMappingManager.map("core", "alice", new FecruUser("alice", "Alice Smith"));

        QuickSearchService quickSearchService = new QuickSearchService();
        quickSearchService.add("core", "src/main/Main.java", new FilePathResult("core", "src/main/Main.java", false));
        quickSearchService.add("core", "src/main", new FilePathResult("core", "src/main", true));
        quickSearchService.add("web", "main.js", new FilePathResult("web", "main.js", false));
        // The hits in old and secret also contain "main", so the repository filter is exercised:
        // main.c and main.h never appear in the expected results.
        quickSearchService.add("old", "main.c", new FilePathResult("old", "main.c", false));
        quickSearchService.add("secret", "main.h", new FilePathResult("secret", "main.h", false));
        // A date three days back gives the "3 days ago" that the tests expect in the changeset
        // tooltip.
        Date threeDaysAgo = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3));
        quickSearchService.add("core", "1f2e3d4c5b Fix main loop",
                new ChangesetResult("core", "1f2e3d4c5b", "1f2e3d4", "alice", "Fix main loop", threeDaysAgo));
        // This changeset has a null date, and the tests expect its label to be only the short id
        // 9a8b7c6.
        quickSearchService.add("web", "9a8b7c6d5e main",
                new ChangesetResult("web", "9a8b7c6d5e", "9a8b7c6", "bob", "main", null));
        quickSearchService.add("core", "alice", new CommitterSearchResult("core", "alice"));
        quickSearchService.add("web", "mainbot", new CommitterSearchResult("web", "mainbot"));
        // Hits added with a null repository pass the repository filter whatever scope is searched,
        // so this review, the project and the user appear even in a search limited to web.
        quickSearchService.add(null, "CR-1 Main page", new ReviewDetailsResult("CR-1", "bob", "Main page"));
        quickSearchService.add("core", "core Core", new RepositorySearchResult("core", "Core"));
        quickSearchService.add("web", "web Web", new RepositorySearchResult("web", "Web"));
        quickSearchService.add(null, "MAIN Main project", new ProjectSearchResult("MAIN", "Main project"));
        quickSearchService.add(null, "bob Bob Main", new UserSearchResult("bob", "Bob Main"));

        SearchResultConverter searchResultConverter = new SearchResultConverter(effectiveUserProvider,
                committerMappingManager, repositoryManager);
        return new QuickNavSearcherImpl(quickSearchService, searchResultConverter, repositoryManager,
                effectiveUserProvider, userManager);
    }

    /**
     * Arguments: [repository] query. Prints each group's matches, tab-separated, and a blank line after it.
     */
    public static void main(String[] args) throws Exception
    {
        // Needs at least one argument. With two or more, the first is the repository and the last
        // is the query, and any in between are ignored. With one, the repository is null, which
        // searches every accessible repository.
        String repository = args.length > 1 ? args[0] : null;
        for (Collection<QuickNavMatch> group : searcher().search(repository, args[args.length - 1]))
        {
            for (QuickNavMatch match : group)
            {
                // Guava's Joiner throws a NullPointerException on a null part unless useForNull is
                // set, so a missing tooltip, URL or repository name prints as an empty column
                // instead.
                System.out.println(Joiner.on('\t').useForNull("").join(match.getType(), match.getLabel(),
                        match.getUrl(), match.getTooltip(), match.getRepositoryName()));
            }
            // The blank line is the only thing that separates one group of matches from the next
            // in the output.
            System.out.println();
        }
    }
}
