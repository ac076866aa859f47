/*
 * An immutable value for one hit on the page: its label, link, kind, tooltip and repository name.
 * The constructor is private, so matches are built only through the two make factories, and the
 * user factory delegates to the general one.
 */
package com.atlassian.fecru.plugins.quicknav.service;

import com.atlassian.fecru.user.FecruUser;
import com.atlassian.fisheye.web.NavBuilder;

/**
 * One match shown on the quicknav page.
 */
public final class QuickNavMatch
{
    private final String label;
    private final String url;
    private final QuickNavMatchType type;
    private final String tooltip;
    private final String repositoryName;

    private QuickNavMatch(String label, String url, QuickNavMatchType type, String tooltip, String repositoryName)
    {
        this.label = label;
        this.url = url;
        this.type = type;
        this.tooltip = tooltip;
        this.repositoryName = repositoryName;
    }

    public static QuickNavMatch make(String label, String url, QuickNavMatchType type, String tooltip,
            String repositoryName)
    {
        return new QuickNavMatch(label, url, type, tooltip, repositoryName);
    }

    /**
     * A USER match labelled with the user's display name, with the username as tooltip.
     */
    public static QuickNavMatch make(FecruUser user, String repositoryName)
    {
        // The link is built with a null context, so it is just the path. For example, username "u"
        // gives "/user/u", and the test expects "/user/alice" for the mapped committer.
        return make(user.getDisplayName(), NavBuilder.user(null, user.getUsername()), QuickNavMatchType.USER,
                user.getUsername(), repositoryName);
    }

    public String getLabel()
    {
        return label;
    }

    public String getUrl()
    {
        return url;
    }

    public QuickNavMatchType getType()
    {
        return type;
    }

    public String getTooltip()
    {
        return tooltip;
    }

    public String getRepositoryName()
    {
        return repositoryName;
    }
}
