// Stands in for the host's provider of the user a request runs as.
package com.atlassian.fecru.user;

import java.util.TimeZone;

public class EffectiveUserProvider
{
    private final String principal;
    private final TimeZone timezone;

    public EffectiveUserProvider(String principal, TimeZone timezone)
    {
        this.principal = principal;
        this.timezone = timezone;
    }

    public String getEffectivePrincipal()
    {
        return principal;
    }

    public TimeZone getEffectiveTimezone()
    {
        return timezone;
    }
}
