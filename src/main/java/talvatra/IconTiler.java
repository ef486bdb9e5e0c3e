package talvatra;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Cuts equally sized tiles out of one image. Tiles are laid out in columns and rows, with the
 * given gap in pixels between them.
 */
public final class IconTiler {
  private final BufferedImage image;
  private final int width;
  private final int height;
  private final int gap;

  public IconTiler(Icon source, int width, int height, int gap) {
    this.image = new BufferedImage(source.getIconWidth(), source.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    source.paintIcon(null, this.image.getGraphics(), 0, 0);
    this.width = width;
    this.height = height;
    this.gap = gap;
  }

  public final Icon getTile(int column, int row) {
    return new ImageIcon(this.image.getSubimage(column * (this.width + this.gap), row * (this.height + this.gap), this.width, this.height));
  }
}
