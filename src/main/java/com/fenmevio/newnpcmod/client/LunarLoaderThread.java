/*
 * Loads cloak images from the cosmetics cloaks folder under the user's home directory as cape
 * textures, on a background thread. run lists the folder and skips .mcmeta files and names already
 * returned by CustomSkinManager.getAllLunarCapeFiles. It writes a .png copy beside each .webp,
 * then crops and rescales that copy in place with cropImage and resizeImage. It draws the result
 * into a 512x216 canvas and passes the PNG bytes to getOrCreateLunarCapeTexture under the file
 * name up to its first dot. A missing folder or a failed listing ends the run without a message.
 */
package com.fenmevio.newnpcmod.client;

import com.fenmevio.newnpcmod.Constants;
import com.fenmevio.newnpcmod.api.CustomSkinManager;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public class LunarLoaderThread extends Thread {

    @Override
    public void run() {
        super.run();
        Path dir = Path.of(System.getProperty("user.home"), ".lunarclient", "textures", "assets", "lunar", "cosmetics", "cloaks");
        if(Files.isDirectory(dir)) {
            try (Stream<Path> files = Files.list(dir)) {
                List<Path> list = files
                        .filter(file -> {
                            // The loaded names are re-read for every file. The part after
                            // textures/generated/ is compared with the file name before its first
                            // dot, so abc.webp matches a texture path ending in abc.
                            List<String> alreadyLoaded = CustomSkinManager.getAllLunarCapeFiles().stream().map(texture -> texture.getLocation().method_12832().replace("textures/generated/", "")).toList();
                            String fileName = file.getFileName().toString().split("\\.")[0];
                            return !file.getFileName().toString().endsWith(".mcmeta") && !alreadyLoaded.contains(fileName);
                        }).toList();
                list.forEach(path -> {
                    try {
                        String webpPath = path.toString();
                        String pngPath = path.toString().replace(".webp", ".png");
                        // The .png files this thread wrote on earlier runs pass the filter above
                        // but are skipped here, because only names ending in webp are processed.
                        if (!path.getFileName().toString().endsWith(".mcmeta") && webpPath.endsWith("webp")) {
                            new File(pngPath).getParentFile().mkdirs();
                            BufferedImage originalImage = ImageIO.read(new File(webpPath));
                            convertWebPToPNG(path.toString(), path.toString().replace(".webp", ".png"));

                            int originalWidth = ImageIO.read(new File(pngPath)).getWidth();
                            int originalHeight = ImageIO.read(new File(pngPath)).getHeight();
                            float aspectRatio = (float) originalWidth / (float) originalHeight;
                            // Narrow images keep the top width*17/22 rows (all if fewer), with integer division
                            // first: width 352 gives 16*17 = 272 rows. They are then scaled to
                            // 180x140. Wider images are scaled to 512x256, and the top-left
                            // 179x141 is kept.
                            if (aspectRatio < 1.5f) {
                                cropImage(pngPath,new Rectangle(0,0,originalWidth,Math.min(originalHeight, originalWidth / 22 * 17)));
                                resizeImage(new File(pngPath), 180, 140);
                            } else {
                               resizeImage(new File(pngPath), 512, 256);
                                // cropImage uses only the rectangle's width and height and always
                                // starts at (0, 0).
                                cropImage(pngPath,new Rectangle(0,0,179,141));
                            }

                            // draw the cape onto a 512x216 image, blank spots stay transparent
                            int blankWidth = 512;
                            int blankHeight = 216;
                            int capeWidth = 180;
                            int capeHeight = 140;
                            BufferedImage blankImage = new BufferedImage(blankWidth, blankHeight, BufferedImage.TYPE_INT_ARGB);
                            BufferedImage capeImage = ImageIO.read(new File(pngPath));
                            // Both branches end near 180x140 (the wide one at 179x141).
                            // getScaledInstance brings the cape to exactly 180x140 before it is
                            // drawn at the top-left.
                            Image resizedCape = capeImage.getScaledInstance(capeWidth, capeHeight, Image.SCALE_SMOOTH);
                            Graphics2D g2d = blankImage.createGraphics();
                            g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
                            g2d.drawImage(resizedCape, 0, 0, null);
                            g2d.dispose();
                            originalImage = blankImage;

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            ImageIO.write(originalImage, "png", baos);
                            CustomSkinManager.getOrCreateLunarCapeTexture(path.getFileName().toString().split("\\.")[0], ByteBuffer.wrap(baos.toByteArray()));
                        }
                    } catch (IOException e1) {
                        Constants.LOG.error("Error loading lunar cape: {}", path.getFileName().toString());
                    }
                    // Runs after every listed file, including those that failed or were skipped
                    // above.
                    CustomSkinManager.createLunarNBTCache();
                });
            } catch (IOException e) {
            }
        }
    }

    /**
     * Overwrites the file as a PNG. The TYPE_INT_RGB target has no alpha, so transparent source
     * pixels end up black, the buffer's initial colour.
     */
    public void resizeImage(File file, int targetWidth, int targetHeight) throws IOException {
        BufferedImage originalImage = ImageIO.read(file);
        BufferedImage resizedImage = new BufferedImage(targetWidth, targetHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics2D = resizedImage.createGraphics();
        graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        graphics2D.drawImage(originalImage, 0, 0, targetWidth, targetHeight, null);
        graphics2D.dispose();
        ImageIO.write(resizedImage, "png", file);
    }

    /**
     * Keeps the top-left rect.width by rect.height pixels and writes them back over the same file.
     * rect.x and rect.y are ignored, and a read or write IOException is dropped without a message.
     */
    public static void cropImage(String filePath, Rectangle rect) {

        BufferedImage src = null;
        try {
            src = ImageIO.read(new File(filePath));
            BufferedImage dest = src.getSubimage(0, 0, rect.width,rect.height);
            ImageIO.write(dest, "png", new File(filePath));
        } catch (IOException e) {
        }
    }

    /**
     * Needs an ImageIO reader for the input format. IOExceptions are dropped without a message.
     */
    public static void convertWebPToPNG(String inputFilePath, String outputFilePath) {
        try {
            BufferedImage input = ImageIO.read(new File(inputFilePath));
            ImageIO.write(input, "png", new File(outputFilePath));
        } catch (IOException e) {
        }
    }


}
