// Stands in for the host's builder of page links, each starting with the context path.
package com.atlassian.fisheye.web;

import com.google.common.base.Strings;

public final class NavBuilder
{
    public static String logicalPathRedirect(String context, String repository, String path)
    {
        return Strings.nullToEmpty(context) + "/browse/" + repository + "/" + path;
    }

    public static String changeset(String context, String repository, String csid)
    {
        return Strings.nullToEmpty(context) + "/changelog/" + repository + "?cs=" + csid;
    }

    public static String committer(String context, String repository, String committer)
    {
        return Strings.nullToEmpty(context) + "/committer/" + repository + "/" + committer;
    }

    public static String review(String context, String permaId)
    {
        return Strings.nullToEmpty(context) + "/review/" + permaId;
    }

    public static String repository(String context, String repository)
    {
        return Strings.nullToEmpty(context) + "/browse/" + repository;
    }

    public static String project(String context, String projKey)
    {
        return Strings.nullToEmpty(context) + "/project/" + projKey;
    }

    public static String user(String context, String username)
    {
        return Strings.nullToEmpty(context) + "/user/" + username;
    }
}
