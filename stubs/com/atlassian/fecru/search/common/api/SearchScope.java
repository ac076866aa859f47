// Stands in for the host's search scope, its own builder.
package com.atlassian.fecru.search.common.api;

import com.atlassian.fisheye.quicksearch.action.HintParser;
import com.cenqua.fisheye.rep.RepositoryHandle;

import java.util.List;

public class SearchScope
{
    private int to;
    private List<RepositoryHandle> repositories;

    public static SearchScope builder()
    {
        return new SearchScope();
    }

    public SearchScope withTo(int to)
    {
        this.to = to;
        return this;
    }

    public SearchScope withRepositories(List<RepositoryHandle> repositories)
    {
        this.repositories = repositories;
        return this;
    }

    public SearchScope withHints(HintParser hints)
    {
        return this;
    }

    public SearchScope withDetails(boolean details)
    {
        return this;
    }

    public SearchScope build()
    {
        return this;
    }

    public int getTo()
    {
        return to;
    }

    public List<RepositoryHandle> getRepositories()
    {
        return repositories;
    }
}
