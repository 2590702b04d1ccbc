/*
 * Declares an abstract class with no fields or methods.
 */
package com.bratenor.news.core.ui.view;

public abstract class AbstractEmptyView {

}
