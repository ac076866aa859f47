// Stands in for the host's hit on a user.
package com.atlassian.fecru.search.quicknav;

import com.atlassian.fecru.search.common.api.SearchResult;
import com.atlassian.fecru.search.common.api.SearchType;
import com.atlassian.fecru.user.FecruUser;

public class UserSearchResult extends FecruUser implements SearchResult
{
    public UserSearchResult(String username, String displayName)
    {
        super(username, displayName);
    }

    public SearchType getType()
    {
        return SearchType.USERS;
    }
}
