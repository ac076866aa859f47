// Stands in for the host's handle on a repository.
package com.cenqua.fisheye.rep;

public class RepositoryHandle
{
    private final String name;
    private final String displayName;
    private final boolean running;

    public RepositoryHandle(String name, String displayName, boolean running)
    {
        this.name = name;
        this.displayName = displayName;
        this.running = running;
    }

    public String getName()
    {
        return name;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public boolean isRunning()
    {
        return running;
    }
}
