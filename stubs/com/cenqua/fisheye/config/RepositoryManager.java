// Stands in for the host's repository manager.
package com.cenqua.fisheye.config;

import com.atlassian.fecru.user.EffectiveUserProvider;
import com.atlassian.fisheye.StoppableVisitor;
import com.cenqua.fisheye.rep.RepositoryHandle;
import com.cenqua.fisheye.user.UserManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class RepositoryManager
{
    private final Map<String, RepositoryHandle> repositories = new LinkedHashMap<>();
    private final UserManager userManager;
    private final EffectiveUserProvider effectiveUserProvider;

    public RepositoryManager(UserManager userManager, EffectiveUserProvider effectiveUserProvider)
    {
        this.userManager = userManager;
        this.effectiveUserProvider = effectiveUserProvider;
    }

    public void add(RepositoryHandle handle)
    {
        repositories.put(handle.getName(), handle);
    }

    public RepositoryHandle getRepository(String name)
    {
        return repositories.get(name);
    }

    public void visitAccessibleRepositories(StoppableVisitor<RepositoryHandle> visitor)
    {
        for (RepositoryHandle handle : repositories.values())
        {
            if (handle.isRunning()
                    && userManager.hasPermissionToAccess(effectiveUserProvider.getEffectivePrincipal(), handle)
                    && !visitor.visit(handle))
            {
                return;
            }
        }
    }
}
