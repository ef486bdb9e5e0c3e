/*
 * Column label provider, titled with the profile-name label, that shows each item, cast to
 * RepositoryProfile, by its name.
 */
package talvatra;

public final class NameColumnRenderer extends AbstractLabelProvider {

    public NameColumnRenderer() {
        super(RepositoryProfileStrings.getProfileNameLabel());
    }

    public final String formatValue(final Object item) {
        final RepositoryProfile profile;
        profile = (RepositoryProfile) item;
        return profile.getName();
    }
}
