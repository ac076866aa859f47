// Stands in for the host's hit on a file or directory path.
package com.atlassian.fecru.search.filepaths;

import com.atlassian.fecru.search.common.api.SearchResult;
import com.atlassian.fecru.search.common.api.SearchType;

public class FilePathResult implements SearchResult
{
    private final String repository;
    private final String logicalPath;
    private final boolean dir;

    public FilePathResult(String repository, String logicalPath, boolean dir)
    {
        this.repository = repository;
        this.logicalPath = logicalPath;
        this.dir = dir;
    }

    public SearchType getType()
    {
        return SearchType.FILE_PATHS;
    }

    public String getRepository()
    {
        return repository;
    }

    public String getLogicalPath()
    {
        return logicalPath;
    }

    public boolean isDir()
    {
        return dir;
    }
}
