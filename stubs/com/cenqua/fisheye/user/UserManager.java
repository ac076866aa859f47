// Stands in for the host's user manager: which repositories each principal may access.
package com.cenqua.fisheye.user;

import com.cenqua.fisheye.rep.RepositoryHandle;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.SetMultimap;

public class UserManager
{
    private final SetMultimap<String, String> granted = HashMultimap.create();

    public void grant(String principal, String repositoryName)
    {
        granted.put(principal, repositoryName);
    }

    public boolean hasPermissionToAccess(String principal, RepositoryHandle handle)
    {
        return granted.containsEntry(principal, handle.getName());
    }
}
