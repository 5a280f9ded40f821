/**
 * Stand-in for the RxJava runtime-permission library's RxPermissions (replacement written from this
 * app's callers): request(String...) emits one Boolean, true when every permission is granted.
 * Permissions not granted yet are asked through the activity by a headless retained fragment,
 * whose onRequestPermissionsResult answers the waiting subscribers.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final PermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment found = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (found == null) {
            found = new PermissionsFragment();
            fm.beginTransaction().add(found, TAG).commitNow();
        }
        fragment = found;
    }

    /**
     * Runs on subscription: granted permissions answer at once, the others are asked in one
     * request (a permission already being asked is not asked twice).
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Boolean>> results = new ArrayList<>();
            List<String> unrequested = new ArrayList<>();
            for (String permission : permissions) {
                // Only the grant is checked here; the library also answers false at once, without
                // asking, for a permission revoked by policy.
                if (fragment.isGranted(permission)) {
                    results.add(Observable.just(true));
                    continue;
                }
                AsyncSubject<Boolean> subject = fragment.subjects.get(permission);
                if (subject == null) {
                    subject = AsyncSubject.create();
                    fragment.subjects.put(permission, subject);
                    unrequested.add(permission);
                }
                results.add(subject);
            }
            if (!unrequested.isEmpty()) {
                fragment.requestPermissions(unrequested.toArray(new String[0]), PermissionsFragment.REQUEST_CODE);
            }
            return Observable.merge(results)
                    .buffer(permissions.length)
                    .map(granted -> !granted.contains(false));
        });
    }

    /**
     * Headless fragment holding one subject per permission being asked; a subject keeps its
     * answer for a subscriber that comes after it.
     */
    public static class PermissionsFragment extends Fragment {

        static final int REQUEST_CODE = 42;

        final Map<String, AsyncSubject<Boolean>> subjects = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        boolean isGranted(String permission) {
            return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (permissions.length == 0) {
                // 请求被打断（没有结果）：等待中的都算未授予
                List<AsyncSubject<Boolean>> pending = new ArrayList<>(subjects.values());
                subjects.clear();
                for (AsyncSubject<Boolean> subject : pending) {
                    subject.onNext(false);
                    subject.onComplete();
                }
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                AsyncSubject<Boolean> subject = subjects.remove(permissions[i]);
                if (subject != null) {
                    boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    subject.onNext(granted);
                    subject.onComplete();
                }
            }
        }
    }
}
