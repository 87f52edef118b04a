package app.config2;

// Server configuration constants (hosts, URLs, paths)
public final class ServerConfig {
    public static final String sdkVersion = "1.3.1";
    public static final String webProdHost = "https://www.service.example";
    public static final String webStagingHost = "https://develop.staging.web.service.example";
    public static final String webTestHost = "https://develop.test.web.service.example";
    public static final String defaultSuffix = "";
    public static final String buildType = "release";
    public static final String cloudHostInt = "android.int.cloud.service.example";
    public static final String cloudHostProd = "android.prod.cloud.service.example";
    public static final String cloudHostStaging = "android.staging.cloud.service.example";
    public static final String cloudHostTest = "android.test.cloud.service.example";
    public static final String ngpUserAgent = "release-ngp/1.3";
    public static final String ngpDiscoverAction = "com.netflix.android.action.ngpdiscover";
    public static final String stagingOverrideHost = "";
    public static final String releaseOverrideHost = "";

    public static final String logsIntHost = "logs.test.service.example";
    public static final String logsProdHost = "logs.service.example";
    public static final String logsStagingHost = "logs.staging.service.example";
    public static final String logsTestHost = "logs.test.service.example";
    public static final String logsOverrideHost = "";

    public static final String androidGameLogPath = "/log/androidgame";
    public static final String logPath = "/log";
    public static final String emptyPathA = "";
    public static final String emptyPathB = "";
    public static final String emptyPathC = "";
    public static final String ichnaeaPath = "/ichnaea";

    public static final String sharkbootProdHost = "android.sharkboot.service.example";
    public static final String sharkbootTestHost = "sharkboot.test.service.example";

    public static final String apiPath = "/android/7.64/api";
    public static final String graphqlPath = "/graphql";

    public static final String ngpProdHost = "android.ngp.prod.cloud.service.example";
    public static final String ngpStagingHost = "android.ngp.staging.cloud.service.example";
    public static final String ngpTestHost = "android.ngp.test.cloud.service.example";
    public static final String ngpOverrideHost = "";

    public static int decodeCounterA = 3477;
    public static int decodeStateB = 6664;

    public static char[] keyTable;

    // XOR-decodes the input against a key table that is built on first use
    public static String xorDecode(String input) {
        if (decodeStateB <= 6663) {
            while (true) {
                int state = decodeStateB;
                int probe = state + 234;
                if (probe != 74) {
                    if (probe != 157) {
                        if (probe != 275) {
                            if (probe != 360) {
                                continue;
                            }
                            decodeStateB = state % 75;
                            break;
                        }
                        decodeStateB = decodeStateB + state + state;
                    }
                } else {
                    decodeStateB = state + state ^ 0xea8;
                    decodeStateB = decodeStateB + state + state;
                }
                decodeStateB = (decodeStateB + state) % 98 % 36;
                break;
            }
        }

        char[] table = keyTable;
        int i = 0;
        if (table == null) {
            keyTable = new char[32767];
            int prev = 3;
            for (int j = 0; j < 32767; j = j + 1) {
                if (decodeCounterA <= 3476) {
                    while (true) {
                        int dc = decodeCounterA;
                        int probe = dc + 78;
                        if (probe != 89) {
                            if (probe != 124) {
                                if (probe != 180) {
                                    continue;
                                }
                                do {
                                    decodeCounterA = (decodeCounterA + dc) * 66 + dc;
                                } while ((decodeStateB ^ 0x1a08) == 0);
                                while (true) {
                                    int st = decodeStateB;
                                    int stProbe = st + 143;
                                    if (stProbe != 71) {
                                        if (stProbe != 161) {
                                            continue;
                                        }
                                        decodeStateB = st ^ 0x112c;
                                    }
                                    while (true) {
                                        decodeStateB = (decodeStateB ^ 0x451) >> 61;
                                    }
                                }
                            }
                            while (true) {
                                decodeCounterA += dc;
                            }
                        }
                        while (true) {
                            decodeCounterA = decodeCounterA + dc ^ 0xdb2;
                        }
                    }
                }
                prev = (prev + (prev ^ j) + 28) % 63;
                keyTable[j] = (char) prev;
            }
        }

        char[] result = new char[input.length()];
        char[] chars = input.toCharArray();
        while (i < input.length()) {
            result[i] += (char) (chars[i] ^ keyTable[i]);
            i = i + 1;
            if ((decodeCounterA ^ 0xd95) != 0) {
                if (decodeStateB <= 6663) {
                    int st;
                    do {
                        st = decodeStateB;
                    } while (st + 78 != 29);
                    while (true) {
                        decodeStateB += st;
                    }
                }
                int dc;
                while (true) {
                    dc = decodeCounterA;
                    int probe = dc + 65;
                    if (probe == 54) {
                        break;
                    }
                    if (probe != 159) {
                        if (probe != 204) {
                            if (probe != 209) {
                                continue;
                            }
                            int rem = dc % 53;
                            if ((decodeStateB ^ 0x1a08) != 0) {
                                while (true) {
                                    int st = decodeStateB;
                                    int stProbe = st + 208;
                                    if (stProbe != 75) {
                                        if (stProbe != 115) {
                                            continue;
                                        }
                                    } else {
                                        decodeStateB = st + st;
                                    }
                                    while (true) {
                                        decodeStateB ^= 0x751;
                                    }
                                }
                            }
                            decodeCounterA = rem % 17 + dc;
                            continue;
                        }
                    } else {
                        decodeCounterA = dc >> 14;
                    }
                    while (true) {
                        decodeCounterA ^= 0x64e;
                    }
                }
                decodeCounterA = dc * 32;
                if (decodeStateB <= 6663) {
                    while (true) {
                        int st = decodeStateB;
                        int stProbe = st + 65;
                        if (stProbe != 65) {
                            if (stProbe != 133) {
                                if (stProbe != 213) {
                                    continue;
                                }
                                decodeStateB = (st + st ^ 0x14cc) % 115;
                                continue;
                            }
                            decodeStateB = (st + st) * 119 + st;
                        }
                        decodeStateB ^= 0xece;
                        break;
                    }
                }
            }
        }

        return new String(result);
    }
}
