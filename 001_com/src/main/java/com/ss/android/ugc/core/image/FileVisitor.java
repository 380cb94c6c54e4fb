/*
 * Callbacks for walking a directory tree: before each directory, per file, and after.
 */
package com.ss.android.ugc.core.image;

import java.io.File;

public interface FileVisitor
{
     void preVisitDirectory(File path);

     void visitFile(File path);

     void postVisitDirectory(File path);
}
