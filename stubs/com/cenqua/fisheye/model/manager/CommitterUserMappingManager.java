// Stands in for the host's mapping of a repository's committers to users.
package com.cenqua.fisheye.model.manager;

import com.atlassian.fecru.user.FecruUser;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

public class CommitterUserMappingManager
{
    private final Table<String, String, FecruUser> users = HashBasedTable.create();

    public void map(String repository, String committer, FecruUser user)
    {
        users.put(repository, committer, user);
    }

    public FecruUser getUserForCommitter(String repository, String committer)
    {
        return users.get(repository, committer);
    }
}
