/*
 * Runs searches through the searcher built by QuickNavExample and compares only the match labels,
 * flattened to strings by labels(). The licensed search types are static state kept from one test
 * to the next, so every test sets them first. Otherwise a test's outcome would depend on which
 * test ran before it.
 */
package com.atlassian.fecru.plugins.quicknav.service;

import com.atlassian.fecru.exception.RepositoryNotFoundException;
import com.atlassian.fecru.plugins.quicknav.QuickNavExample;
import com.atlassian.fecru.search.common.api.SearchType;
import com.atlassian.fisheye.quicksearch.action.Licenses;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Runs each search through the example host.
 */
public class QuickNavSearcherImplTest
{
    private final QuickNavSearcher searcher = QuickNavExample.searcher();

    @Test
    public void searchesEveryAccessibleRepositoryInGroups() throws Exception
    {
        Licenses.license(SearchType.values());
        // The expected group order is changesets, then committers and users together, then
        // reviews, projects, and file paths with one group per repository. A type with no hit
        // gives no group; for example, no repository text contains "main". A file shows its name
        // with its parent path, or "/" at the root.
        String expected = "[[1f2e3d4 (Fix main loop), 9a8b7c6], [mainbot, Bob Main], [CR-1: Main page], "
                + "[MAIN: Main project], [Main.java (src/main), main (src)], [main.js (/)]]";
        // Surrounding spaces in the query are ignored, and an empty repository name behaves like
        // null; both calls must give the same groups.
        assertEquals(expected, labels(searcher.search(null, "  main ")));
        assertEquals(expected, labels(searcher.search("", "main")));
    }

    @Test
    public void searchesOneRepositoryOrFailsForOneNotFound() throws Exception
    {
        Licenses.license(SearchType.values());
        // Limited to web, the core changeset and core files drop out. The hits tied to no
        // repository stay.
        assertEquals("[[9a8b7c6], [mainbot, Bob Main], [CR-1: Main page], [MAIN: Main project], [main.js (/)]]",
                labels(searcher.search("web", "main")));
        // The three names cover an unknown name, a repository that is not running and one the
        // principal was never granted; all must fail with the same message.
        for (String repository : Arrays.asList("nope", "old", "secret"))
        {
            try
            {
                searcher.search(repository, "main");
                fail(repository);
            }
            catch (RepositoryNotFoundException e)
            {
                assertEquals("No repository named " + repository + " found", e.getMessage());
            }
        }
    }

    @Test
    public void searchesChosenTypesUpToMaxResults() throws Exception
    {
        Licenses.license(SearchType.values());
        // Both "core Core" and "web Web" contain "e", but a cap of 1 keeps only the first added
        // hit. Only the two requested types give groups.
        assertEquals("[[Core], [MAIN: Main project]]", labels(searcher.search(null, "e",
                ImmutableList.of(SearchType.REPOSITORIES, SearchType.PROJECTS), 1)));
    }

    @Test
    public void typeHintSearchesThatTypeAlone() throws Exception
    {
        Licenses.license(SearchType.values());
        // The "Users:" prefix is matched regardless of case and removed from the query. Only the
        // users type is searched, so committer "mainbot" is not found.
        assertEquals("[[Bob Main]]", labels(searcher.search(null, "Users: main")));
    }

    @Test
    public void licenceLimitsTypesAndHints() throws Exception
    {
        Licenses.license();
        // With nothing licensed, the search yields no groups at all rather than empty ones.
        assertEquals("[]", labels(searcher.search(null, "main")));
        Licenses.license(SearchType.PROJECTS);
        // With only projects licensed, a users hint still finds nothing.
        assertEquals("[]", labels(searcher.search(null, "users: main")));
    }

    @Test
    public void emptyQueryFindsNothing() throws Exception
    {
        Licenses.license(SearchType.values());
        assertTrue(searcher.search(null, "").isEmpty());
        // A null query must give an empty list, like an empty one, rather than throw.
        assertTrue(searcher.search(null, null).isEmpty());
    }

    @Test
    public void mappedCommitterBecomesUserAndChangesetShowsAge() throws Exception
    {
        Licenses.license(SearchType.values());
        // getOnlyElement flattens all groups and fails unless exactly one match is found, so any
        // extra hit for "alice" in core breaks the test.
        QuickNavMatch user = Iterables.getOnlyElement(Iterables.concat(searcher.search("core", "alice")));
        assertEquals("Alice Smith /user/alice", user.getLabel() + " " + user.getUrl());
        QuickNavMatch changeset = Iterables.getOnlyElement(Iterables.concat(searcher.search("core", "fix")));
        // The tooltip is author, fuzzy age and repository display name. The URL carries the full
        // changeset id, not the short one shown in the label.
        assertEquals("alice (3 days ago) - Core /changelog/core?cs=1f2e3d4c5b",
                changeset.getTooltip() + " " + changeset.getUrl());
    }

    private static String labels(List<Collection<QuickNavMatch>> groups)
    {
        // Each group becomes a list of labels, and List.toString gives the bracketed form that the
        // tests compare.
        return groups.stream().map(group -> group.stream().map(QuickNavMatch::getLabel).collect(Collectors.toList()))
                .collect(Collectors.toList()).toString();
    }
}
