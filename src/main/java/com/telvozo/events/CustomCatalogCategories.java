package com.telvozo.events;

import com.telvozo.components.CatalogCatagory;

import javafx.scene.control.ListCell;

/**
 * A cell of the category list, showing the category's own component.
 */
public class CustomCatalogCategories extends ListCell<CatalogCatagory> {

    @Override
    protected void updateItem(CatalogCatagory item, boolean empty) {
        super.updateItem(item, empty);
        setGraphic(empty ? null : item);
    }
}
