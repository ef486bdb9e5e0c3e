package talvatra;

/**
 * Colors the lines of the right document of a comparison; lines the left side lacks are green.
 */
public final class StatusStyles extends FileStatusStyles {

  EditorDocument otherSide() {
    return input.left;
  }

  ColorScheme onlyHere() {
    return LIGHT_GREEN;
  }
}
