// Stands in for the host's repository path: the parts between slashes.
package com.cenqua.fisheye;

import com.google.common.base.Splitter;

import java.util.List;

public class Path
{
    private final List<String> parts;

    public Path(String path)
    {
        this(Splitter.on('/').omitEmptyStrings().splitToList(path));
    }

    private Path(List<String> parts)
    {
        this.parts = parts;
    }

    public String getName()
    {
        return parts.isEmpty() ? "" : parts.get(parts.size() - 1);
    }

    public Path getParent()
    {
        return new Path(parts.subList(0, Math.max(parts.size() - 1, 0)));
    }

    public String getPath()
    {
        return String.join("/", parts);
    }
}
