// Stands in for the host's hit on a project.
package com.atlassian.fecru.search.quicknav;

import com.atlassian.fecru.search.common.api.SearchResult;
import com.atlassian.fecru.search.common.api.SearchType;

public class ProjectSearchResult implements SearchResult
{
    private final String projKey;
    private final String name;

    public ProjectSearchResult(String projKey, String name)
    {
        this.projKey = projKey;
        this.name = name;
    }

    public SearchType getType()
    {
        return SearchType.PROJECTS;
    }

    public String getProjKey()
    {
        return projKey;
    }

    public String getName()
    {
        return name;
    }
}
