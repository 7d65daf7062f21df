/*
 * Android instrumentation test case bound to the plain Application class, with no test methods.
 */
package prj.chameleon.baidu;

import android.app.Application;
import android.test.ApplicationTestCase;

public class ApplicationTest extends ApplicationTestCase<Application> {
    public ApplicationTest() {
        super(Application.class);
    }
}
