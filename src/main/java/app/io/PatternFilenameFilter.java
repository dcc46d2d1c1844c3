/*
 * Stateless filename filter, shared through INSTANCE, that accepts names FilePatterns.PATTERN
 * matches in full; matches() rejects partial matches.
 */
package app.io;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Matcher;

public final class PatternFilenameFilter implements FilenameFilter {

    public static final PatternFilenameFilter INSTANCE = new PatternFilenameFilter();

    @Override
    public final boolean accept(File dir, String name) {
        Matcher matcher = FilePatterns.PATTERN.matcher(name);
        return matcher.matches();
    }
}
