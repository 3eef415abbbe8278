/*
 * Static helpers that add, show, remove and replace fragments through a FragmentManager. Every
 * commit uses commitAllowingStateLoss, so nothing throws after the host's state is saved, but the
 * change may be lost on restore. The add helpers use the tag as a guard and do nothing when a
 * fragment with that tag exists. The short overloads default the container to
 * android.R.id.content. The remove helpers first pop the back stack to the tag's entry, then
 * remove the fragment and flush pending transactions synchronously.
 */
package cn.lanvelio.lyr.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.lanvelio.lyr.R;

public class FragmentUtils {

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        addFragment(fragmentManager, fragment, tag, android.R.id.content);
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int containerId) {
        addFragment(fragmentManager, fragment, tag, containerId, R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int containerId, int enter,
                                   int exit, int popEnter, int popExit) {
        Fragment f = fragmentManager.findFragmentByTag(tag);
        // A duplicate tag makes this a silent no-op even for a different fragment instance, so
        // each screen needs its own tag.
        if (f == null) {
            FragmentTransaction fts = fragmentManager.beginTransaction();
            fts.add(containerId, fragment, tag);
            fts.commitAllowingStateLoss();
        }
    }

    public static void addFragmentWithBackStack(FragmentManager fragmentManager, Fragment fragment, String tag) {
        addFragmentWithBackStack(fragmentManager, fragment, android.R.id.content, tag);
    }

    public static void addFragmentWithBackStack(FragmentManager fragmentManager, Fragment fragment, int containerId, String tag) {
        addFragmentWithBackStack(fragmentManager, fragment, containerId, tag, R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public static void addFragmentWithBackStack(FragmentManager fragmentManager, Fragment fragment, int contentId,
                                                String tag, int enter, int exit, int popEnter, int popExit) {
        Fragment f = fragmentManager.findFragmentByTag(tag);
        if (f == null) {
            FragmentTransaction fts = fragmentManager.beginTransaction();
            fts.add(contentId, fragment, tag);
            // The tag also names the back stack entry, which removeFragment pops by name.
            fts.addToBackStack(tag);
            fts.commitAllowingStateLoss();
        }
    }

    public static void showFragment(FragmentManager fragmentManager, Fragment fragment) {
        // Shows only this fragment; other fragments in the same container keep their visibility.
        FragmentTransaction fts = fragmentManager.beginTransaction();
        fts.show(fragment);
        fts.commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager fragmentManager, String tag) {
        if (fragmentManager != null) {

            try {
                // 先移除栈中所有内容
                if (fragmentManager.findFragmentByTag(tag) != null) {
                    // POP_BACK_STACK_INCLUSIVE pops the named entry and everything above it. The
                    // pop is asynchronous, so the fragment can still be found below. Failures here
                    // are swallowed so that removal continues.
                    fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            } catch (Exception e) {
                //ignore
            }
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                FragmentTransaction fts = fragmentManager.beginTransaction();
                fts.remove(fragment);
                fts.commitAllowingStateLoss();
                // Runs pending work now instead of on a later main-loop pass, so a later lookup of
                // the tag finds nothing.
                fragmentManager.executePendingTransactions();
            }
        }
    }

    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragmentManager != null) {
            String tag = fragment.getTag();

            try {
                // 先移除栈中所有内容
                if (fragmentManager.findFragmentByTag(tag) != null) {
                    fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            } catch (Exception e) {
                //ignore
            }

            try{
                // Removes the passed instance even when no fragment is found by its tag; any
                // failure in this block is ignored.
                FragmentTransaction fts = fragmentManager.beginTransaction();
                fts.remove(fragment);
                fts.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();

                Fragment f = fragmentManager.findFragmentByTag(tag);
                if(f != null){
                    fts.remove(f);
                    fts.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        replaceFragment(fragmentManager, fragment, tag, android.R.id.content);
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int containerViewId) {
        // replace removes every fragment in the container, adds no back stack entry and does not
        // check the tag for duplicates.
        FragmentTransaction fts = fragmentManager.beginTransaction();
        fts.replace(containerViewId, fragment, tag);
        fts.commitAllowingStateLoss();
    }
}
