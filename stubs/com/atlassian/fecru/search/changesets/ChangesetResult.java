// Stands in for the host's hit on a changeset.
package com.atlassian.fecru.search.changesets;

import com.atlassian.fecru.search.common.api.SearchResult;
import com.atlassian.fecru.search.common.api.SearchType;

import java.util.Date;

public class ChangesetResult implements SearchResult
{
    private final String repository;
    private final String csid;
    private final String displayCsid;
    private final String author;
    private final String comment;
    private final Date date;

    public ChangesetResult(String repository, String csid, String displayCsid, String author, String comment,
            Date date)
    {
        this.repository = repository;
        this.csid = csid;
        this.displayCsid = displayCsid;
        this.author = author;
        this.comment = comment;
        this.date = date;
    }

    public SearchType getType()
    {
        return SearchType.CHANGESET_COMMENTS;
    }

    public String getRepository()
    {
        return repository;
    }

    public String getCsid()
    {
        return csid;
    }

    public String getDisplayCsid()
    {
        return displayCsid;
    }

    public String getAuthor()
    {
        return author;
    }

    public String getComment()
    {
        return comment;
    }

    public Date getDate()
    {
        return date;
    }
}
