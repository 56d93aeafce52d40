package com.dranorio.jiangxiplay.study.studyadapter;

/**
 * StudyActivity only declares a field of this type: it has no members.
 */
public class MyFragmentPagerAdapter {
}
