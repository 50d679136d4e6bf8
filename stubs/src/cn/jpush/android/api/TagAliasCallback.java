// Stand-in for JPush (cn.jpush.android.api): told the outcome of setAliasAndTags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** responseCode 0 means the alias and tags were set. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
