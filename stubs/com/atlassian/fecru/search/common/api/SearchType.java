// Stands in for the host's search types.
package com.atlassian.fecru.search.common.api;

public enum SearchType
{
    FILE_PATHS, CHANGESET_COMMENTS, COMMITTERS, REVIEW_DETAILS, REPOSITORIES, PROJECTS, USERS
}
