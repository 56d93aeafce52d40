/*
 * Declares JobsAdapter as an empty class with no members or behavior.
 */
package com.dranorio.jiangxiplay.adapter;

public class JobsAdapter {
}
