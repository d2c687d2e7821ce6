// Stand-in for the ServiceLoaderInit that WMRouter's Gradle plugin generates (the plugin is not
// part of this build): runs each generated ServiceInit so ServiceLoader knows the route classes.
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.generated.service.ServiceInit_43177b420e2653b34d62dbc206286ad6;

public class ServiceLoaderInit {

    public static void init() {
        ServiceInit_43177b420e2653b34d62dbc206286ad6.init();
    }
}
