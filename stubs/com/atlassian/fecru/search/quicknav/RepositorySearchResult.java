// Stands in for the host's hit on a repository.
package com.atlassian.fecru.search.quicknav;

import com.atlassian.fecru.search.common.api.SearchResult;
import com.atlassian.fecru.search.common.api.SearchType;

public class RepositorySearchResult implements SearchResult
{
    private final String repositoryName;
    private final String repositoryDisplayName;

    public RepositorySearchResult(String repositoryName, String repositoryDisplayName)
    {
        this.repositoryName = repositoryName;
        this.repositoryDisplayName = repositoryDisplayName;
    }

    public SearchType getType()
    {
        return SearchType.REPOSITORIES;
    }

    public String getRepositoryName()
    {
        return repositoryName;
    }

    public String getRepositoryDisplayName()
    {
        return repositoryDisplayName;
    }
}
