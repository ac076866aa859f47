// Stands in for the host's error for a repository that is missing or can't be reached.
package com.atlassian.fecru.exception;

public class RepositoryNotFoundException extends RuntimeException
{
    public RepositoryNotFoundException(String message)
    {
        super(message);
    }
}
