// Stands in for the host's quick search service: hits held in memory, found by their text.
package com.atlassian.fecru.search.common.api;

import com.cenqua.fisheye.rep.RepositoryHandle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuickSearchService
{
    private final List<String> repositories = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final List<SearchResult> results = new ArrayList<>();

    public void add(String repository, String text, SearchResult result)
    {
        repositories.add(repository);
        texts.add(text.toLowerCase());
        results.add(result);
    }

    /**
     * One SearchResults per type: at most scope.getTo() hits whose text contains the query, in the scope.
     */
    public List<SearchResults<? extends SearchResult>> search(String query, SearchScope scope, List<SearchType> types)
    {
        String text = query.toLowerCase();
        Set<String> names = new HashSet<>();
        for (RepositoryHandle handle : scope.getRepositories())
        {
            names.add(handle.getName());
        }
        List<SearchResults<? extends SearchResult>> found = new ArrayList<>();
        for (SearchType type : types)
        {
            SearchResults<SearchResult> hits = new SearchResults<>();
            for (int i = 0; i < results.size() && hits.size() < scope.getTo(); i++)
            {
                if (results.get(i).getType() == type && texts.get(i).contains(text)
                        && (repositories.get(i) == null || names.contains(repositories.get(i))))
                {
                    hits.add(results.get(i));
                }
            }
            found.add(hits);
        }
        return found;
    }
}
