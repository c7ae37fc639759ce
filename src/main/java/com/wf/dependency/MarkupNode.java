package com.wf.dependency;

import java.io.IOException;
import java.io.Writer;

public final class MarkupNode extends BaseNode implements Renderable {
    public static final int STATE_20 = 20;
    public static final int STATE_21 = 21;
    public static final int STATE_NONE = 0;
    public static final int STATE_10 = 10;
    public static final int STATE_40 = 40;
    public static final int STATE_22 = 22;
    public static final int STATE_61 = 61;
    public static final int STATE_60 = 60;
    public static final int STATE_23 = 23;
    public static final int STATE_33 = 33;
    public static final int STATE_31 = 31;
    public static final int STATE_32 = 32;
    public static final int STATE_41 = 41;
    private Integer statusCode = null;
    private Boolean flagged = null;
    private String prefix;
    private String suffix;
    private String kind;
    private String name;

    private void resolveStatus() {
        if (!StringDecoderB.decode("").equalsIgnoreCase(kind) &&
                !StringDecoderB.decode("").equalsIgnoreCase(kind) &&
                StringDecoderB.decode("").equalsIgnoreCase(name) &&
                kind == null) {
            statusCode = STATE_60;
            flagged = true;
        }
        if (StringDecoderB.decode("").equalsIgnoreCase(kind)) {
            if (StringDecoderB.decode("").equals(getPrefix())) {
                statusCode = STATE_10;
                if (StringDecoderB.decode("").equals(suffix) ||
                        "".equals(getSuffix())) {
                    flagged = true;
                } else {
                    flagged = false;
                }
            }
            if (StringDecoderB.decode("").equals(getPrefix())) {
                statusCode = STATE_21;
                if (StringDecoderB.decode("").equals(suffix) ||
                        "".equals(getSuffix())) {
                    flagged = true;
                } else {
                    flagged = false;
                }
            }
            if (StringDecoderB.decode("").equals(getPrefix())) {
                statusCode = STATE_22;
                if (StringDecoderB.decode("").equals(getSuffix())) {
                    flagged = true;
                } else {
                    flagged = false;
                }
            }
            if (StringDecoderB.decode("").equals(getPrefix())) {
                statusCode = STATE_23;
                if (StringDecoderB.decode("").equals(getSuffix())) {
                    flagged = true;
                } else {
                    flagged = false;
                }
            }
            if (StringDecoderB.decode("").equals(getPrefix())) {
                statusCode = STATE_31;
                if (StringDecoderB.decode("").equals(getSuffix())) {
                    flagged = true;
                } else {
                    flagged = false;
                }
            }
            if (StringDecoderB.decode("").equals(getPrefix())) {
                statusCode = STATE_32;
                if (StringDecoderB.decode("").equals(getSuffix())) {
                    flagged = true;
                } else {
                    flagged = false;
                }
            }
            if (StringDecoderB.decode("").equals(getPrefix())) {
                statusCode = STATE_33;
                if (StringDecoderB.decode("").equals(getSuffix())) {
                    flagged = true;
                } else {
                    flagged = false;
                }
            }
            if (StringDecoderB.decode("").equals(getPrefix())) {
                statusCode = STATE_40;
                if (StringDecoderB.decode("").equals(getSuffix())) {
                    flagged = true;
                } else {
                    flagged = false;
                }
            }
            if (StringDecoderB.decode("").equals(getPrefix())) {
                statusCode = STATE_41;
                if (StringDecoderB.decode("").equals(getSuffix())) {
                    flagged = true;
                } else {
                    flagged = false;
                }
            }
        }
        if (StringDecoderB.decode("").equalsIgnoreCase(kind) &&
                StringDecoderB.decode("").equals(getPrefix())) {
            statusCode = STATE_61;
            flagged = true;
        }
        if (statusCode == null) {
            statusCode = STATE_NONE;
            flagged = false;
        }
    }

    public String render() {
        String result = StringDecoderB.decode("");
        if (statusCode != STATE_NONE) {
            if (statusCode >= 30) {
                result += StringDecoderB.decode("");
            } else {
                result += StringDecoderB.decode("");
            }
        } else {
            result += name;
        }
        if (kind != null) {
            result += StringDecoderB.decode("");
            result += kind;
            result += StringDecoderB.decode("");
            result += prefix;
            result += StringDecoderB.decode("");
            if (!"".equals(suffix)) {
                result += StringDecoderB.decode("");
                result += suffix;
                result += StringDecoderB.decode("");
            }
        }
        result += StringDecoderB.decode("");
        return result;
    }

    public MarkupNode(String name, String kind, String prefix, String suffix) {
        this.name = name;
        this.kind = kind != null ? kind.toUpperCase() : kind;
        this.prefix = sanitize(prefix);
        this.suffix = sanitize(suffix);
        resolveStatus();
    }

    public MarkupNode(String name, String kind, String prefix,
                      String defaultValue, String suffix) {
        this.name = name;
        this.kind = kind != null ? kind.toUpperCase() : kind;
        this.prefix = sanitize(prefix);
        this.suffix = sanitize(suffix);
        resolveStatus();
    }

    // Replaces markup-sensitive characters with spaces.
    private String sanitize(String value) {
        return value != null
                ? value.replace('>', ' ').replace('<', ' ').replace('&', ' ').replace('\'', ' ').replace('"', ' ') : value;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getDefault() {
        return "";
    }

    @Deprecated
    public String getSuffixValue() {
        return suffix;
    }

    @Deprecated
    public String getPrefixValue() {
        return prefix;
    }

    @Override
    public void writeTo(ArgNameTable table,
                        Writer writer) throws IOException {
        writer.write(render() + "\n");
    }
}
