// Stands in for the host's hit on a review; it is its own header.
package com.atlassian.fecru.search.reviews;

import com.atlassian.fecru.search.common.api.SearchResult;
import com.atlassian.fecru.search.common.api.SearchType;

public class ReviewDetailsResult implements SearchResult
{
    private final String permaId;
    private final String author;
    private final String title;

    public ReviewDetailsResult(String permaId, String author, String title)
    {
        this.permaId = permaId;
        this.author = author;
        this.title = title;
    }

    public SearchType getType()
    {
        return SearchType.REVIEW_DETAILS;
    }

    public ReviewDetailsResult getHeader()
    {
        return this;
    }

    public String getPermaId()
    {
        return permaId;
    }

    public String getAuthor()
    {
        return author;
    }

    public String getTitle()
    {
        return title;
    }
}
