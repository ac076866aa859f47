// Stands in for the host's user.
package com.atlassian.fecru.user;

public class FecruUser
{
    private final String username;
    private final String displayName;

    public FecruUser(String username, String displayName)
    {
        this.username = username;
        this.displayName = displayName;
    }

    public String getUsername()
    {
        return username;
    }

    public String getDisplayName()
    {
        return displayName;
    }
}
