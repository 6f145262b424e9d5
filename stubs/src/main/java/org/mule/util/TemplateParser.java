/*
 * Exposes only the #[ and ] style and no parsing, unlike the host's parser.
 */
package org.mule.util;

/** Stand-in for the host runtime's template parser: only its #[...] style. */
public class TemplateParser {

    public static class PatternInfo {

        private final String prefix;
        private final String suffix;

        PatternInfo(String prefix, String suffix) {
            this.prefix = prefix;
            this.suffix = suffix;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getSuffix() {
            return suffix;
        }
    }

    private final PatternInfo style;

    private TemplateParser(PatternInfo style) {
        this.style = style;
    }

    public static TemplateParser createMuleStyleParser() {
        return new TemplateParser(new PatternInfo("#[", "]"));
    }

    public PatternInfo getStyle() {
        return style;
    }
}
