package com.fenvolix.calendar;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's part of ARouter.init: on a device it finds the generated route classes by scanning
 * the dex; here they are class files on the class path, so the scan lists the package's folders.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils")
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        // A package can span several class-path roots, such as main and test output, so every
        // matching root is listed.
        for (URL url : Collections.list(ShadowClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/')))) {
            // Each root must be a folder on disk for the URL to become a File.
            for (String file : new File(url.toURI()).list()) {
                // Every file counts, and only ".class" is removed: Foo.class gives packageName.Foo
                // and Foo$1.class gives packageName.Foo$1.
                names.add(packageName + "." + file.replace(".class", ""));
            }
        }
        return names;
    }
}
