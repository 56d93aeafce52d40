/*
 * Declares an empty class with no fields or methods.
 */
package com.dranorio.jiangxiplay.adapter;

public class WorkTaskAdpter {
}
