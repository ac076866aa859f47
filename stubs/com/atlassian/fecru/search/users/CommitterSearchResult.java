// Stands in for the host's hit on a committer of a repository.
package com.atlassian.fecru.search.users;

import com.atlassian.fecru.search.common.api.SearchResult;
import com.atlassian.fecru.search.common.api.SearchType;

public class CommitterSearchResult implements SearchResult
{
    private final String repository;
    private final String authorName;

    public CommitterSearchResult(String repository, String authorName)
    {
        this.repository = repository;
        this.authorName = authorName;
    }

    public SearchType getType()
    {
        return SearchType.COMMITTERS;
    }

    public String getRepository()
    {
        return repository;
    }

    public String getAuthorName()
    {
        return authorName;
    }
}
