package com.atlassian.fecru.plugins.quicknav.service;

/**
 * The kinds of match shown on the quicknav page.
 */
public enum QuickNavMatchType
{
    FILE, DIRECTORY, CHANGESET, USER, REVIEW, REPOSITORY, PROJECT
}
