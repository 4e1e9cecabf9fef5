/*
 * Empty class that only carries the data binding build-info annotation.
 */
package app.config2;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingInfo {

}
