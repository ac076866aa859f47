// Stands in for the host's parser of a type hint such as "users: bob" at the start of a query.
package com.atlassian.fisheye.quicksearch.action;

import com.atlassian.fecru.search.common.api.SearchType;

import java.util.List;

public class HintParser
{
    private final List<SearchType> types;
    private SearchType hintType;
    private String query;

    public HintParser(List<SearchType> types)
    {
        this.types = types;
    }

    public HintParser parse(String query)
    {
        this.query = query;
        for (SearchType type : types)
        {
            String hint = type.name() + ":";
            if (query.regionMatches(true, 0, hint, 0, hint.length()))
            {
                hintType = type;
                this.query = query.substring(hint.length()).trim();
            }
        }
        return this;
    }

    public SearchType getHintType()
    {
        return hintType;
    }

    public String getQuery()
    {
        return query;
    }
}
