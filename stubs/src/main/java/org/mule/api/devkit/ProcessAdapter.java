package org.mule.api.devkit;

/** Stand-in for the toolkit's adapter that hands out a process template. */
public interface ProcessAdapter<O> {

    <P> ProcessTemplate<P, O> getProcessTemplate();
}
