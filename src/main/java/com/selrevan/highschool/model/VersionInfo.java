package com.selrevan.highschool.model;

import java.io.Serializable;

/**
 * An empty serializable type with no fields or methods.
 */
public class VersionInfo implements Serializable {
}
