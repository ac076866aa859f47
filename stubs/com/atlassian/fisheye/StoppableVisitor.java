// Stands in for the host's visitor that can stop a visit.
package com.atlassian.fisheye;

public interface StoppableVisitor<T>
{
    /**
     * Returns false to stop the visit.
     */
    boolean visit(T item);
}
