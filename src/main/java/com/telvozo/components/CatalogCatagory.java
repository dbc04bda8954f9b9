/*
 * Builds a horizontal box that holds one white button labeled with a category's name, with an
 * optional 50x50 picture read from the user's home folder. The category and its index are kept so
 * callers can read them back through the getters after the button is clicked.
 */
package com.telvozo.components;

import com.telvozo.pos.ticket.CategoryInfo;
import com.telvozo.pos.util.AppVarUtils;

import java.io.File;

import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public class CatalogCatagory extends HBox {

    CategoryInfo category;
    int indexLine;

    Button button = new Button();
    /**
     * Twenty percent of the screen width minus 30, so a 1920-pixel-wide screen gives 354. It is
     * only printed, and the button keeps its fixed 150 by 100 size.
     */
    double width = AppVarUtils.getScreenDimension().getWidth() * 0.2 - 30;

    public CatalogCatagory(CategoryInfo _category, int _indexLine) {
        System.out.println("+++++++++++++++++++++++++ width : " +width);
        this.category = _category;
        this.indexLine = _indexLine;
        
        button.setText(category.getName());

        button.setPrefHeight(100);
        button.setPrefWidth(150);
        button.setWrapText(true);

                   if(category.getPath() != null){
                    // The path is resolved under the home folder, so a category path of drinks.png
                    // points to images/catagories/drinks.png there. If that file does not exist,
                    // the button shows only text.
                    File image = new File(new File(System.getProperty("user.home")),"images/catagories/"+category.getPath());
                        if(image.exists()){
                            System.out.println("+++++++++++++ here i a m" );
                          // The image is scaled to exactly 50 by 50, without keeping its ratio or
                          // smoothing it.
                          Image imageFX = new Image(image.toURI().toString(), 50, 50, false, false);
                          button.setGraphic(new ImageView(imageFX));  
                        }
                   }
                        
                        setStyle("-fx-background-color: #ffffff;");
                        button.setStyle("-fx-background-color: #ffffff; "
                                + "-fx-text-fill: #000000;");

        getChildren().add(button);
    }

    public Button getButton() {
        return button;
    }

    public CategoryInfo getCategory() {
        return this.category;
    }

    public int getIndex() {
        return this.indexLine;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
