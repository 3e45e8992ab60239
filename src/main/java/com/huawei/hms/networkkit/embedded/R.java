package com.huawei.hms.networkkit.embedded;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int huawei_module_network_services = 2130903041;

        private array() {
        }
    }

    public static final class string {
        public static final int spec_ip_2 = 2131689871;

        private string() {
        }

        public static final int aimodule_exclude_domain = 2131689545;
        public static final int networkkit_httpdns_domain = 2131689746;
        public static final int spec_ip_0 = 2131689869;
        public static final int spec_ip_1 = 2131689870;
    }
}
