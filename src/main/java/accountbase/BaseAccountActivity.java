package accountbase;

import base.BaseActivity;

/**
 * Parent of the account security activities (binding, password, cancellation); each sets its
 * own layout and navigation graph.
 */
public class BaseAccountActivity extends BaseActivity {
}
