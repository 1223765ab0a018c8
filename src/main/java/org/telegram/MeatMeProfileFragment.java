/*
 * Declares a fragment type that adds no members to BaseFragment.
 */
package org.telegram;

import org.telegram.ui.ActionBar.BaseFragment;

public class MeatMeProfileFragment extends BaseFragment {
}
