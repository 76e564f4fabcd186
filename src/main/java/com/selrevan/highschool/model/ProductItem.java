/*
 * An empty serializable type with no fields or methods.
 */
package com.selrevan.highschool.model;

import java.io.Serializable;

public class ProductItem implements Serializable {
}
